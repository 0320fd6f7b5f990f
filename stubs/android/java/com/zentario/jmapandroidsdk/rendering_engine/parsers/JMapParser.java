// Stand-in for the indoor-map SDK's SVG map parser (the vendor SDK is not available). It reads the
// parts of a map SVG the controller uses: the top-level <g> groups (by id) with their direct
// subgroups, and their shapes (<rect>, <polygon>, <polyline>, and <path> with absolute or relative
// M/L/H/V/Z commands) as JShapeDrawables carrying the shapes' data-* attributes as metadata
// (e.g. data-unit="12" -> "data-unit" = [12]), styled by their fill and stroke attributes. Curves,
// transforms and CSS styles are not read.
package com.zentario.jmapandroidsdk.rendering_engine.parsers;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Xml;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.styles.JStyle;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JMapParser {

    public static class Group {
        public String id;
        public List<Group> groups = new ArrayList<>();
        public List<JShapeDrawable> drawables = new ArrayList<>();
    }

    public static class ParsedMap {
        public List<Group> groups = new ArrayList<>();
        public HashMap<String, String> styles = new HashMap<>();
    }

    public ParsedMap parsedMap = new ParsedMap();

    private static final Pattern NUMBER = Pattern.compile("-?\\d*\\.?\\d+(?:[eE][-+]?\\d+)?");
    private static final Pattern COMMAND = Pattern.compile("[MmLlHhVvZz][^MmLlHhVvZz]*");

    public void parseMap(String svg) throws XmlPullParserException, IOException, TransformerException, SAXException, ParserConfigurationException {
        if (svg == null) return;
        parse(svg, null);
    }

    /** Parses an icon's SVG into one group named by the icon's id. */
    public void parseIcon(String svg, int id) throws XmlPullParserException, IOException, TransformerException, SAXException, ParserConfigurationException {
        if (svg == null) return;
        Group icon = new Group();
        icon.id = String.valueOf(id);
        parse(svg, icon);
        parsedMap.groups.add(icon);
    }

    private void parse(String svg, Group into) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(svg));
        List<Group> open = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (tag.equals("g")) {
                    Group group = new Group();
                    group.id = parser.getAttributeValue(null, "id");
                    if (into != null) {
                        if (open.isEmpty()) into.groups.add(group);
                    } else if (open.isEmpty()) {
                        parsedMap.groups.add(group);
                    } else if (open.size() == 1) {
                        open.get(0).groups.add(group);
                    }
                    open.add(group);
                } else {
                    JShapeDrawable shape = shape(parser);
                    if (shape != null) {
                        Group owner = open.isEmpty() ? into : open.get(Math.min(open.size(), into != null ? 1 : 2) - 1);
                        if (owner == null) {
                            owner = new Group();
                            parsedMap.groups.add(owner);
                        }
                        owner.drawables.add(shape);
                    }
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("g") && !open.isEmpty()) {
                open.remove(open.size() - 1);
            }
        }
    }

    /** An SVG colour attribute ("#rrggbb", a colour name, "none"); [fallback] when absent or unreadable. */
    private static int color(String value, int fallback) {
        if (value == null) return fallback;
        if (value.equals("none")) return Color.TRANSPARENT;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException unreadable) {
            return fallback;
        }
    }

    private JShapeDrawable shape(XmlPullParser parser) {
        Path path = null;
        ArrayList<ArrayList<PointF>> outline = new ArrayList<>();
        switch (parser.getName()) {
            case "rect": {
                float x = num(parser, "x"), y = num(parser, "y");
                path = new Path();
                float r = x + num(parser, "width"), b = y + num(parser, "height");
                path.addRect(x, y, r, b, Path.Direction.CW);
                ArrayList<PointF> box = new ArrayList<>();
                box.add(new PointF(x, y)); box.add(new PointF(r, y)); box.add(new PointF(r, b)); box.add(new PointF(x, b)); box.add(new PointF(x, y));
                outline.add(box);
                break;
            }
            case "polygon":
            case "polyline":
                path = poly(parser.getAttributeValue(null, "points"), parser.getName().equals("polygon"), outline);
                break;
            case "path":
                path = pathData(parser.getAttributeValue(null, "d"), outline);
                break;
            default:
                return null;
        }
        if (path == null) return null;
        JShapeDrawable drawable = new JShapeDrawable(path);
        drawable.setSegments(outline);
        drawable.setClassName(parser.getAttributeValue(null, "class"));
        JStyle style = new JStyle(color(parser.getAttributeValue(null, "fill"), Color.BLACK));
        style.setStrokeColor(color(parser.getAttributeValue(null, "stroke"), Color.TRANSPARENT));
        drawable.setStyle(style);
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if (!name.startsWith("data-")) continue;
            String[] parts = parser.getAttributeValue(i).split("[ ,]+");
            Integer[] ids = new Integer[parts.length];
            try {
                for (int j = 0; j < parts.length; j++) ids[j] = Integer.valueOf(parts[j].trim());
                drawable.setMetaData(name, ids);
            } catch (NumberFormatException notIds) {
                drawable.setMetaData(name, parts);
            }
        }
        return drawable;
    }

    private static float num(XmlPullParser parser, String attr) {
        String v = parser.getAttributeValue(null, attr);
        return v == null ? 0f : Float.parseFloat(v);
    }

    private static Path poly(String points, boolean close, ArrayList<ArrayList<PointF>> outline) {
        if (points == null) return null;
        List<Float> n = numbers(points);
        if (n.size() < 4) return null;
        Path path = new Path();
        ArrayList<PointF> line = new ArrayList<>();
        path.moveTo(n.get(0), n.get(1));
        line.add(new PointF(n.get(0), n.get(1)));
        for (int i = 2; i + 1 < n.size(); i += 2) {
            path.lineTo(n.get(i), n.get(i + 1));
            line.add(new PointF(n.get(i), n.get(i + 1)));
        }
        if (close) {
            path.close();
            line.add(new PointF(n.get(0), n.get(1)));
        }
        outline.add(line);
        return path;
    }

    private static Path pathData(String d, ArrayList<ArrayList<PointF>> outline) {
        if (d == null) return null;
        Path path = new Path();
        ArrayList<PointF> line = null;
        float x = 0, y = 0, startX = 0, startY = 0;
        Matcher m = COMMAND.matcher(d);
        while (m.find()) {
            String part = m.group();
            char c = part.charAt(0);
            boolean rel = Character.isLowerCase(c);
            List<Float> n = numbers(part.substring(1));
            switch (Character.toUpperCase(c)) {
                case 'M':
                    for (int i = 0; i + 1 < n.size(); i += 2) {
                        x = rel ? x + n.get(i) : n.get(i);
                        y = rel ? y + n.get(i + 1) : n.get(i + 1);
                        if (i == 0) {
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                            line = new ArrayList<>();
                            outline.add(line);
                        } else path.lineTo(x, y);
                        line.add(new PointF(x, y));
                    }
                    break;
                case 'L':
                    for (int i = 0; i + 1 < n.size(); i += 2) {
                        x = rel ? x + n.get(i) : n.get(i);
                        y = rel ? y + n.get(i + 1) : n.get(i + 1);
                        path.lineTo(x, y);
                        if (line != null) line.add(new PointF(x, y));
                    }
                    break;
                case 'H':
                    for (float v : n) { x = rel ? x + v : v; path.lineTo(x, y); if (line != null) line.add(new PointF(x, y)); }
                    break;
                case 'V':
                    for (float v : n) { y = rel ? y + v : v; path.lineTo(x, y); if (line != null) line.add(new PointF(x, y)); }
                    break;
                default:
                    path.close();
                    if (line != null) line.add(new PointF(startX, startY));
                    x = startX;
                    y = startY;
            }
        }
        return path;
    }

    private static List<Float> numbers(String s) {
        List<Float> out = new ArrayList<>();
        Matcher m = NUMBER.matcher(s);
        while (m.find()) out.add(Float.parseFloat(m.group()));
        return out;
    }
}
