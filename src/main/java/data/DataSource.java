package data;

/** A source of data that a Repository reads. */
public class DataSource {
}
