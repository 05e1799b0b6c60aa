package net.evrivan.puma
