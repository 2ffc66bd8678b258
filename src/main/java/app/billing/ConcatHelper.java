/*
 * Joins two labels and two ints into one string, where capacity only presizes the builder; for
 * example, concat(8, "a=", 1, ", b=", 2) gives "a=1, b=2".
 */
package app.billing;

public final class ConcatHelper {

    public static String concat(int capacity, String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }
}
