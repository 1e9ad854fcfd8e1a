package model;

/**
 * One entry of the sleep-timer list: its label and whether it is the chosen one.
 */
public class SayTimeItem {
    public String name;
    public boolean checked;

    public SayTimeItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
