package app.keyboard;

/**
 * The listener type of CalcInput; ConverterHolder implements it. It has no members.
 */
public interface ConverterCallback {
}
