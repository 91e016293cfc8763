/*
 * Holds a fixed-size two-dimensional byte grid. It is addressed as (x, y) but stored row by row as
 * cells[y][x], and it can print itself as rows of two-character cells.
 */
package com.ixvonix.lib;

public final class BitGrid {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public BitGrid(int width, int height) {
        // Rows are allocated by height and columns by width, so an x or y outside its range throws
        // ArrayIndexOutOfBoundsException.
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        // The cast keeps only the low 8 bits, so 257 is stored as 1.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * width * height + 2);
        for (int row = 0; row < height; row++) {
            byte[] cellRow = cells[row];
            for (int col = 0; col < width; col++) {
                byte cell = cellRow[col];
                switch (cell) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, which keeps the columns
                    // aligned; a 2x1 grid holding 1 and 5 prints " 1  " followed by a newline.
                    default:
                        builder.append("  ");
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
