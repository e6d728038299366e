/*
 * Column counts from one to three, read by AppSettings.getColumns, which defaults to ONE_COLUMN.
 */
package app.settings.layout;

public enum ColumnLayout {
    ONE_COLUMN,
    TWO_COLUMNS,
    THREE_COLUMNS,
}
