// Stand-in for AltBeacon's Identifier (the AltBeacon library is not served): one beacon
// identifier (UUID, major or minor), compared by value.
package org.altbeacon.beacon;

public class Identifier implements Comparable<Identifier> {

    private final String value;

    private Identifier(String value) {
        // Keeps the lowercased text, not bytes parsed as AltBeacon does, so "1" and "0x0001" never
        // compare equal.
        this.value = value.toLowerCase();
    }

    public static Identifier parse(String value) {
        return new Identifier(value);
    }

    public static Identifier fromInt(int value) {
        return new Identifier(Integer.toString(value));
    }

    public int toInt() {
        return value.startsWith("0x") ? Integer.parseInt(value.substring(2), 16) : Integer.parseInt(value);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int compareTo(Identifier other) {
        return value.compareTo(other.value);
    }
}
