package i8;

/**
 * One entry of the "Data" array, or an ad row when viewType is 1.
 */
public class WallpaperItem {
    public int id;
    public String categoryName;
    public String title;
    public String imageUrl;
    /**
     * 0 shows a wallpaper cell, 1 a full-width ad row; DataAdapter returns it as the view type.
     */
    public int viewType;

    /**
     * Every field keeps its default: numbers 0, strings null.
     */
    public WallpaperItem() {
    }

    public WallpaperItem(int id, String categoryName, String title, String imageUrl) {
        this.id = id;
        this.categoryName = categoryName;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
