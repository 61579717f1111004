/*
 * Holds one static V0_2, built from DatabaseDefaults.DEFAULT when the class is initialized.
 */
package app.database;

import T.V0_2;

public abstract class DatabaseHolder {
    public static final V0_2 database = new V0_2(DatabaseDefaults.DEFAULT);
}
