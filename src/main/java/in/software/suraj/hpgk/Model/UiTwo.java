/*
 * Plain holder for one filter chip, filled by name from the database; the tests' chips set name
 * and leave url and url1 empty.
 */
package in.software.suraj.hpgk.Model;

/**
 * One chip of a filter strip; the database fills the fields by name.
 */
public class UiTwo {
    private String name;
    private String url;
    private String url1;

    public UiTwo() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }
}
