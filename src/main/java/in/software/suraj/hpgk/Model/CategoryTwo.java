/*
 * Plain holder for one list record with sixteen string fields, filled by the database mapper by
 * matching field names to stored keys. The tests show which field sends a tap where. data opens
 * the detail text, pdf through pdf2 each open a PDF, and json and json1 open quiz screens. video
 * and audio open the players, and tag through tag2 drive the chip filters.
 */
package in.software.suraj.hpgk.Model;

/**
 * One record of a list; the database fills the fields by name. An empty string means "none".
 */
public class CategoryTwo {
    private String dataId;
    private String name;
    private String date;
    private String data;
    private String url;
    private String url1;
    private String pdf;
    private String pdf1;
    private String pdf2;
    private String json;
    private String json1;
    private String tag;
    private String tag1;
    private String tag2;
    private String video;
    private String audio;

    /**
     * The mapper creates an instance with this empty constructor before it fills the fields, so
     * the constructor must stay public and take no arguments.
     */
    public CategoryTwo() {
    }

    public String getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPdf1() {
        return pdf1;
    }

    public String getPdf2() {
        return pdf2;
    }

    public String getJson() {
        return json;
    }

    public String getJson1() {
        return json1;
    }

    public String getTag() {
        return tag;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getVideo() {
        return video;
    }

    public String getAudio() {
        return audio;
    }
}
