/*
 * Serializable forum category record; name and tag start empty, and active is a plain flag with no
 * logic attached.
 */
package model;

import java.io.Serializable;

/** A forum category; id 0 is the "all" page. */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    /** Indonesian title. */
    public String name = "";
    /** English title. */
    public String tag = "";
    public boolean active;

    public Category() {
    }
}
