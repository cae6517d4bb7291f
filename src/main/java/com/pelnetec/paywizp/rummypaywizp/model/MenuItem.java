/*
 * Describes one menu entry: its label, whether it is a group and has children, and two int values
 * for its image and arrow, all set by the constructor.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

public class MenuItem {

   public String menuName;
   public boolean isGroup;
   public boolean hasChildren;
   public int image;
   public int arrow;

    public MenuItem(String menuName, boolean isGroup,
                    boolean hasChildren, int image, int arrow) {

        this.menuName = menuName;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.image = image;
        this.arrow = arrow;
    }
}
