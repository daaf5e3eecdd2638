package menu;

/** A menu of entries; a shown menu is the token of its pending hover work. */
public class MenuModel {
}
