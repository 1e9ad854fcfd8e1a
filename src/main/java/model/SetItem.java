package model;

/**
 * One choice of a settings dialog: its label and whether it is the selected one.
 */
public class SetItem {
    public String name;
    public boolean selected;

    public SetItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
