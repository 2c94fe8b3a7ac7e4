/*
 * Plain holder for one category entry. The no-argument constructor and the getters let the
 * database mapper match categoryName, categoryImage and categoryImage1 to the stored keys by name,
 * so renaming a field breaks that match.
 */
package in.software.suraj.hpgk.Model;

/**
 * One category row read from a Category node; the database fills the fields by name.
 */
public class CategoryOne {
    private String categoryName;
    private String categoryImage;
    private String categoryImage1;

    public CategoryOne() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryImage1() {
        return categoryImage1;
    }
}
