package net.evrivan.cobra;

public final class R {
    private R() {
    }
}
