/*
 * Builds a dialog for picking a font name, size, style, foreground and background colour, with a
 * FontDisplay sample that redraws as the choices change. doSetup creates and fills the five
 * selectors from the given font and colours before the constructor lays them out. handleEvent
 * pushes list selections and colour choices into the sample. Callers read the result through the
 * getters, which turn the selected item text back into a Font, a style constant, a size or a
 * Color. Cancel runs doSetup again with the values stored at construction, so after Cancel the
 * getters return those values.
 */
package cylelio.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Toolkit;

public class FontDialog extends Dialog {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    EnhancedList styleList;
    EnhancedList nameList;
    List sizeList;
    FontDisplay fontDisplay;
    Choice font_forecolor;
    Choice font_backcolor;
    Button OK_button;
    Button Cancel_button;
    /**
     * Kept so Cancel can rebuild the selectors with the values the dialog opened with.
     */
    Font originalFont;
    Color originalFore;
    Color originalBack;

    /**
     * doSetup must run before the layout code, because the layout adds the selector fields that
     * doSetup creates.
     */
    public FontDialog(Frame parent, String title, boolean modal, Font font, Color foregroundColor, Color backgroundColor) {
        super(parent, title, modal);
        originalFont = font;
        originalFore = foregroundColor;
        originalBack = backgroundColor;
        doSetup(font, foregroundColor, backgroundColor);
        fontDisplay = new FontDisplay(font, foregroundColor, backgroundColor);
        setLayout(new BorderLayout());
        Container upper = new Panel();
        // Top row of three equal columns: name, size and style lists.
        upper.setLayout(new GridLayout(1, 3, 5, 5));
        upper.add(nameList);
        upper.add(sizeList);
        upper.add(styleList);
        Container upperright = new Panel();
        upperright.setLayout(new GridLayout(4, 1));
        upperright.add(new Label("Foreground:"));
        upperright.add(font_forecolor);
        upperright.add(new Label("Background:"));
        upperright.add(font_backcolor);
        Container upperleft = new Panel();
        upperleft.setLayout(new GridLayout(1, 1));
        upperleft.add(fontDisplay);
        Container upperpanel = new Panel();
        upperpanel.setLayout(new GridLayout(1, 2, 5, 5));
        upperpanel.add(upperright);
        upperpanel.add(upperleft);
        // comp stacks the list row over the row of colour choices and sample, in two equal grid
        // cells.
        Container comp = new Panel();
        comp.setLayout(new GridLayout(2, 1, 5, 5));
        comp.add(upper);
        comp.add(upperpanel);
        Container Button_panel = new Panel();
        Button_panel.setLayout(new FlowLayout(FlowLayout.CENTER));
                OK_button = new Button("OK");
                Cancel_button = new Button("Cancel");
                Button_panel.add(OK_button);
                Button_panel.add(Cancel_button);
        add("Center", comp);
        add("South", Button_panel);
        pack();
    }

    /**
     * Creates new selector objects on each call and stores them in the fields. A second call
     * leaves the shown components in place but points the getters at the new, unshown ones.
     */
    private void doSetup(Font font, Color foregroundColor, Color backgroundColor) {
        nameList = new EnhancedList();
        nameList.setBackground(Color.white);
                // getFontList is called again on every pass, once for the loop bound and once for
                // the item.
                for (int i = 0; i < toolkit.getFontList().length; i++) {
                        nameList.addItem(toolkit.getFontList()[i]);
                }
                nameList.select(font.getName());

                sizeList = new List();
        sizeList.setBackground(Color.white);
                Integer integer;
                // Sizes 1 to 144 sit at item indexes 0 to 143, so size n is at index n-1; for
                // example, size 12 selects index 11.
                for (int i = 1; i <= 144; i++) {
                        integer = new Integer(i);
                        sizeList.addItem(integer.toString());
                }
                sizeList.select(font.getSize()-1); // starts from 1

                styleList = new EnhancedList();
        styleList.setBackground(Color.white);
                styleList.addItem("Plain");
                styleList.addItem("Bold");
                styleList.addItem("Italic");
                styleList.addItem("Bold Italic");
                // Font style values are PLAIN 0, BOLD 1, ITALIC 2 and both 3; any other value
                // falls back to Plain.
                switch (font.getStyle()) {
                case Font.PLAIN:
                        styleList.select("Plain");
                        break;
                case Font.BOLD:
                        styleList.select("Bold");
                        break;
                case Font.ITALIC:
                        styleList.select("Italic");
                        break;
                case Font.ITALIC | Font.BOLD:   // 3
                        styleList.select("Bold Italic");
                        break;
                default:
                        styleList.select("Plain");
                        break;
                }

                // Both colour choices list the same thirteen names in the same order, so an index
                // from either value getter stands for the same colour.
                font_forecolor = new Choice();
        font_forecolor.setBackground(Color.white);
                font_forecolor.addItem("Black");
                font_forecolor.addItem("Blue");
                font_forecolor.addItem("Cyan");
                font_forecolor.addItem("Dark Gray");
                font_forecolor.addItem("Gray");
                font_forecolor.addItem("Green");
                font_forecolor.addItem("Light Gray");
        font_forecolor.addItem("Magenta");
        font_forecolor.addItem("Orange");
        font_forecolor.addItem("Pink");
                font_forecolor.addItem("Red");
                font_forecolor.addItem("White");
                font_forecolor.addItem("Yellow");
                // For any colour outside the list, getColorName returns "unlisted color", which
                // matches no item.
                font_forecolor.select(getColorName(foregroundColor));

                font_backcolor = new Choice();
        font_backcolor.setBackground(Color.white);
                font_backcolor.addItem("Black");
                font_backcolor.addItem("Blue");
                font_backcolor.addItem("Cyan");
                font_backcolor.addItem("Dark Gray");
                font_backcolor.addItem("Gray");
                font_backcolor.addItem("Green");
                font_backcolor.addItem("Light Gray");
        font_backcolor.addItem("Magenta");
        font_backcolor.addItem("Orange");
        font_backcolor.addItem("Pink");
                font_backcolor.addItem("Red");
                font_backcolor.addItem("White");
                font_backcolor.addItem("Yellow");
                font_backcolor.select(getColorName(backgroundColor));
    }

    /**
     * Maps a Color to its item text using equals, so only colours equal to a listed constant get a
     * name; for example, new Color(0, 0, 255) gives "Blue".
     */
    public static String getColorName(Color color) {
        if (color.equals(Color.black)) {
            return "Black";
        } else if (color.equals(Color.blue)) {
            return "Blue";
        } else if (color.equals(Color.cyan)) {
            return "Cyan";
        } else if (color.equals(Color.darkGray)) {
            return "Dark Gray";
        } else if (color.equals(Color.gray)) {
            return "Gray";
        } else if (color.equals(Color.green)) {
            return "Green";
        } else if (color.equals(Color.lightGray)) {
            return "Light Gray";
        } else if (color.equals(Color.black)) {
            return "Black";
        } else if (color.equals(Color.magenta)) {
            return "Magenta";
        } else if (color.equals(Color.orange)) {
            return "Orange";
        } else if (color.equals(Color.pink)) {
            return "Pink";
        } else if (color.equals(Color.red)) {
            return "Red";
        } else if (color.equals(Color.white)) {
            return "White";
        } else if (color.equals(Color.yellow)) {
            return "Yellow";
        }
        return "unlisted color";
    }

    /**
     * Inverse of getColorName. Unknown text, including "unlisted color", yields black, and a null
     * name throws NullPointerException.
     */
    public static Color getColor(String colorName) {
        Color rc = Color.black;

        // all listed in full english literal
        if (colorName.equals("Black")) {
            rc = Color.black;
        } else if (colorName.equals("Blue")) {
            rc = Color.blue;
        } else if (colorName.equals("Cyan")) {
            rc = Color.cyan;
        } else if (colorName.equals("Dark Gray")) {
            rc = Color.darkGray;
        } else if (colorName.equals("Gray")) {
            rc = Color.gray;
        } else if (colorName.equals("Green")) {
            rc = Color.green;
        } else if (colorName.equals("Light Gray")) {
            rc = Color.lightGray;
        } else if (colorName.equals("Magenta")) {
            rc = Color.magenta;
        } else if (colorName.equals("Orange")) {
            rc = Color.orange;
        } else if (colorName.equals("Pink")) {
            rc = Color.pink;
        } else if (colorName.equals("Red")) {
            rc = Color.red;
        } else if (colorName.equals("White")) {
            rc = Color.white;
        } else if (colorName.equals("Yellow")) {
            rc = Color.yellow;
        }
        return rc;
    }

    /**
     * LIST_SELECT can come from any of the three lists; the sample font is rebuilt from all three
     * selections each time.
     */
    public boolean handleEvent(Event e) {
        switch (e.id) {
        case Event.LIST_SELECT:
                fontDisplay.setFontSelection(getFontSelection());
                return true;
        case Event.ACTION_EVENT:
            // Any Choice action counts as a colour change, and both colours are read again
            // together.
            if (e.target instanceof Choice) {
                fontDisplay.setColor(getForegroundColor(), getBackgroundColor());
            } else if (e.target == OK_button) {
                hide();
                dispose();
            } else if (e.target == Cancel_button) {
                // Resets the fields to fresh selectors holding the original values before closing,
                // so a caller reading the getters after Cancel gets the opening font and colours.
                doSetup(originalFont, originalFore, originalBack);
                hide();
                dispose();
            }
            return true;
        default:
            return super.handleEvent(e);
        }
    }

    public Color getForegroundColor() {
        return getColor(font_forecolor.getSelectedItem());
    }

    public Color getBackgroundColor() {
        return getColor(font_backcolor.getSelectedItem());
    }

    /**
     * Combines the three list selections; if the size list has no selection, parsing its text in
     * getFontSize throws.
     */
    public Font getFontSelection() {
        return new Font(getFontName(), getFontStyle(), getFontSize());
    }

    public String getFontName() {
        return nameList.getSelectedItem();
    }

    public int getFontSize() {
        Integer integer = new Integer(sizeList.getSelectedItem());
        return integer.intValue();
    }

    /**
     * Any text other than Plain, Bold or Italic, including "Bold Italic", maps to BOLD | ITALIC; a
     * null selection throws on equals.
     */
    public int getFontStyle() {
        String style = styleList.getSelectedItem();
        int s;

        if (style.equals("Plain")) {
            s = Font.PLAIN;
        } else if (style.equals("Bold")) {
            s = Font.BOLD;
        } else if (style.equals("Italic")) {
            s = Font.ITALIC;
        } else {
            s = Font.ITALIC | Font.BOLD;
        }
        return s;
    }

    /**
     * Returns the item index, not a Color; with the shared item order, index 1 is Blue.
     */
    public int getForegroundColorValue() {
        return font_forecolor.getSelectedIndex();
    }

    public int getBackgroundColorValue() {
        return font_backcolor.getSelectedIndex();
    }
}
