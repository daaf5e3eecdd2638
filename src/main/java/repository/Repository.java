/*
 * Keeps the DataSource it reads from, fixed at construction.
 */
package repository;

import data.DataSource;

public final class Repository {
    public final DataSource source;

    public Repository(DataSource source) {
        this.source = source;
    }
}
