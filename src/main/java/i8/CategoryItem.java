package i8;

/**
 * One entry of the "Categories" array.
 */
public class CategoryItem {
    public int id;
    /**
     * Filled from the entry's "name_category" key.
     */
    public String name;
    public String imageUrl;

    public CategoryItem(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
