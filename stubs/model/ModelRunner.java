// Stand-in for the trained model, which can't be had here: a plain rule over the row and its label.
package model;

public final class ModelRunner {

    /**
     * Task 2 only (else null). Each row's strongest value names the colour at its place in the
     * label's name list ("text|name,name,...|language"); "other" when it is below 0.5 or has no name.
     */
    public static String[] run(int task, float[][] rows, String[] texts) {
        if (task != 2) {
            return null;
        }
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] parts = texts[i].split("\\|");
            String[] colors = parts[parts.length - 2].split(",");
            int best = 0;
            for (int j = 1; j < rows[i].length; j++) {
                if (rows[i][j] > rows[i][best]) {
                    best = j;
                }
            }
            names[i] = best < colors.length && rows[i][best] >= 0.5f ? colors[best] : "other";
        }
        return names;
    }
}
