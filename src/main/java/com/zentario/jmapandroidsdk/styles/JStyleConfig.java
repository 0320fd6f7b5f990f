/*
 * Plain data holder for a map style configuration: colour scheme, path, layer, amenity, path type
 * and label styles, plus UI kit settings for the floor selector, search, popup and compass. Every
 * field is public, and the nested types are inner classes rather than static ones. The three layer
 * style types compare and hash by layerName ignoring case, and caseInsensitiveHash keeps equal
 * objects hashing alike.
 */
package com.zentario.jmapandroidsdk.styles;

public class JStyleConfig {
    public String[] colorScheme;
    public PathStyle pathStyle;
    public MapStyle[] mapStyle;
    public AmenityStyle[] amenityStyle;
    public PathTypeStyle[] pathTypeStyle;

    public JStyleConfig.LabelStyle labelStyle;

    public UiKitStyle uiKitStyle;

    /**
     * Inner, non-static class: building one by hand needs an enclosing JStyleConfig, as in
     * config.new UiKitStyle().
     */
    public class UiKitStyle {
        public FloorSelector floorSelector;
        public Search search;
        public Popup popup;
        public Compass compass;
        /**
         * The type is Default, but the field cannot be called default because that is a reserved
         * word in Java.
         */
        public Default defaultStyle;


        public class InactiveFont {
            public String fontFamily;
            public String fill;
        }

        public class ActiveFont {
            public String fontFamily;
            public String fill;
        }

        public class InactiveStyle {
            public String fill;
            public Float opacity;
        }

        public class ActiveStyle {
            public String fill;
            public Float opacity;
        }

        public class Default {
            public JStyleConfig.UiKitStyle.InactiveStyle inactiveStyle;
            public JStyleConfig.UiKitStyle.ActiveStyle activeStyle;
            public JStyleConfig.UiKitStyle.InactiveFont inactiveFont;
            public JStyleConfig.UiKitStyle.ActiveFont activeFont;
            /**
             * Arrays start as null, the same as their default, so an unset padding stays null and
             * readers must check for it.
             */
            public float[] padding = null;
        }

        public class Compass {
            public int[] position = null;
            /**
             * Boxed Float elements, unlike the float[] padding of Default and FloorSelector, so
             * single entries can be null.
             */
            public Float [] padding = null;
            public float height;
            public float width;
        }

        public class Popup {
            public JStyleConfig.UiKitStyle.Popup.TitleTextFont titleTextFont;
            public JStyleConfig.UiKitStyle.Popup.SubTextFont subTextFont;
            public JStyleConfig.UiKitStyle.Popup.PopupStyle popupStyle;
            public boolean showActionButton;
            public JStyleConfig.UiKitStyle.Popup.ActionButtonStyle actionButtonStyle;
            public JStyleConfig.UiKitStyle.Popup.ActionButtonTextFont actionButtonTextFont;

            public class TitleTextFont {
                public String fontFamily;
                public String fill;
            }

            public class SubTextFont {
                public String fontFamily;
                public String fill;
            }

            public class PopupStyle {
                public String fill;
                public Float opacity;
            }

            public class ActionButtonStyle {
                public String fill;
                public Float opacity;
            }

            public class ActionButtonTextFont {
                public String fontFamily;
                public String fill;
            }
        }

        public class Search {
            public JStyleConfig.UiKitStyle.InactiveStyle inactiveStyle;
            public JStyleConfig.UiKitStyle.ActiveStyle activeStyle;
            public JStyleConfig.UiKitStyle.InactiveFont inactiveFont;
            public JStyleConfig.UiKitStyle.ActiveFont activeFont;
            public Float[] position = null;
            public Float[] padding = null;
        }


        public class FloorSelector {
            public JStyleConfig.UiKitStyle.InactiveStyle inactiveStyle;
            public JStyleConfig.UiKitStyle.ActiveStyle activeStyle;
            public JStyleConfig.UiKitStyle.InactiveFont inactiveFont;
            public JStyleConfig.UiKitStyle.ActiveFont activeFont;
            public int[] position = null;
            public float[] padding = null;

            public float maxHeight;

            public boolean vertical;
        }
    }

    public class MapStyle {
        public String layerName;
        public String fill;
        public String stroke;
        /**
         * Boxed fields stay null when unset, which keeps an absent value apart from a real 0;
         * primitive fields in other classes default to 0 instead.
         */
        public Float opacity;
        public Float strokeWidth;
        public Float strokeOpacity;
        public String strokeLineJoin;
        public Integer strokeMiterLimit;

        @Override
        public boolean equals(Object other){
            if (this == other) return true;
            if (other == null) return false;
            // Requires an exact class match, so a subclass instance never equals a MapStyle.
            if (MapStyle.class != other.getClass()) return false;
            MapStyle toCompare = (MapStyle) other;

            // Only layerName counts: two MapStyles whose names differ only in case are equal even
            // if fill or stroke differ. A null layerName on this side throws NullPointerException,
            // while a null one on the other side gives false.
            return layerName.equalsIgnoreCase(toCompare.layerName);
        }

        @Override
        public int hashCode(){
            return caseInsensitiveHash(layerName);
        }
    }


    /**
     * Identity is the layerName alone, compared ignoring case as in MapStyle; width, height and
     * fill play no part.
     */
    public class AmenityStyle {
        public String layerName;
        public float width;
        public float height;
        public String fill;

        @Override
        public boolean equals(Object other){
            if (this == other) return true;
            if (other == null) return false;
            if (AmenityStyle.class != other.getClass()) return false;
            AmenityStyle toCompare = (AmenityStyle) other;

            return layerName.equalsIgnoreCase(toCompare.layerName);
        }

        @Override
        public int hashCode(){
            return caseInsensitiveHash(layerName);
        }
    }

    public class PathTypeStyle {
        public String layerName;
        public float width;
        public float height;
        public String fill;

        @Override
        public boolean equals(Object other){
            if (this == other) return true;
            if (other == null) return false;
            if (PathTypeStyle.class != other.getClass()) return false;
            PathTypeStyle toCompare = (PathTypeStyle) other;

            return layerName.equalsIgnoreCase(toCompare.layerName);
        }

        @Override
        public int hashCode(){
            return caseInsensitiveHash(layerName);
        }

        /**
         * Accessors for the public fill field; both read and write the same value.
         */
        public String getFill() {
            return fill;
        }

        public void setFill(String fill) {
            this.fill = fill;
        }
    }

    public class PathStyle {
        public String getStroke() {
            return stroke;
        }

        public void setStroke(String stroke) {
            this.stroke = stroke;
        }

        public String stroke;
        public float strokeWidth;

    }

    public class LabelStyle {
        public String fontFamily;
        public String fill;
    }

    /**
     * Folds each char to upper case and then lower case before the usual 31-based polynomial,
     * matching the per-char test of String.equalsIgnoreCase, so names that compare equal also hash
     * equal. For "Ab" and "aB" both give 31*97+98 = 3105. Int overflow wraps silently, and a null
     * name throws NullPointerException.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
