/*
 * Lists the screen states MainActivity switches between and converts integer broadcast extras back
 * into them.
 */
package com.belnozo.factory;

public enum MainActivityStatus {
    MAIN_MENU,
    MAIN_MENU_ROOT,
    SHOW_FACTORY_DATA,

    CHECK_FACTORY_DATA;

    public static MainActivityStatus fromInteger(int x) {
        switch(x) {
            case 0:
                return MAIN_MENU;
            case 1:
                return MAIN_MENU_ROOT;
            case 2:
                return SHOW_FACTORY_DATA;
            case 3:
                return CHECK_FACTORY_DATA;
        }
        // Any unmatched number, for example -1 or 4, yields MAIN_MENU.
        return MAIN_MENU;
    }
}
