package model;

/**
 * A picked file: display name, file name, local path and, once uploaded, its server id.
 */
public class ListItem {
    private Long id;
    private String name;
    private String fileName;
    private String path;

    public ListItem(String name, String path) {
        this.name = name;
        this.fileName = name;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
