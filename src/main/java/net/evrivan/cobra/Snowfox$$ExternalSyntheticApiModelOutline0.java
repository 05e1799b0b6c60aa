package net.evrivan.cobra;

public final class Snowfox$$ExternalSyntheticApiModelOutline0 {
}
