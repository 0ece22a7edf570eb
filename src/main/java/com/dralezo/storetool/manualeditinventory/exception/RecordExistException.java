package com.dralezo.storetool.manualeditinventory.exception;

/**
 * The goods row is already recorded; position is where it stands in the shown list (-1 when it is
 * not shown).
 */
public class RecordExistException extends Exception {
    private final int position;

    public RecordExistException(int position, String message) {
        super(message);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
