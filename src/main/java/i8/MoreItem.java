package i8;

/**
 * One entry of the "More" array: an app with the link that opens it.
 */
public class MoreItem {
    public int id;
    public String title;
    public String imageUrl;
    /**
     * Opened with an ACTION_VIEW intent when the cell is tapped.
     */
    public String link;

    public MoreItem(int id, String title, String imageUrl, String link) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
