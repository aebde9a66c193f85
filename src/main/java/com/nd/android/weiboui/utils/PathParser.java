/*
 * Turns SVG path data into Android Path drawing calls in two stages. parsePath splits the string
 * at command letters into nodes, and parseNumbers turns each node's text into floats. nodesToPath
 * replays the nodes in order through addCommand. addCommand shares a six-float state between
 * commands: pen position, last control point and subpath start. 't' segments and arcs are drawn as
 * straight lines to their end points.
 */
package com.nd.android.weiboui.utils;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses SVG path data (the cell outlines of layout templates) into nodes, and nodes into a Path.
 */
public class PathParser {

    /** One command of path data with its numbers. */
    public static class PathDataNode {
        public char mType;
        public float[] mParams;

        PathDataNode(char type, float[] params) {
            mType = type;
            mParams = params;
        }

        /** Adds the commands of the nodes to a path. */
        public static void nodesToPath(PathDataNode[] nodes, Path path) {
            // The state is new for each call, so every path starts at the origin.
            float[] current = new float[6]; // x, y, control x, control y, subpath start x, y
            // Starting as 'm' means a leading 's' has no earlier curve and takes the current point
            // as its first control point.
            char previous = 'm';
            for (PathDataNode node : nodes) {
                addCommand(path, current, previous, node.mType, node.mParams);
                previous = node.mType;
            }
        }

        /**
         * step is the count of numbers one repetition of the command uses. Leftover numbers that
         * do not fill a group are ignored, so "L10 20 30" draws a single line.
         */
        private static void addCommand(Path path, float[] c, char previous, char cmd, float[] p) {
            int step;
            switch (cmd) {
                case 'z':
                case 'Z':
                    // After closing, the pen moves back to the subpath start so that the next
                    // command continues from there, and the control point is reset to the same
                    // spot.
                    path.close();
                    c[0] = c[4];
                    c[1] = c[5];
                    c[2] = c[4];
                    c[3] = c[5];
                    path.moveTo(c[0], c[1]);
                    return;
                case 'h':
                case 'H':
                case 'v':
                case 'V':
                    step = 1;
                    break;
                case 'c':
                case 'C':
                    step = 6;
                    break;
                case 's':
                case 'S':
                case 'q':
                case 'Q':
                    step = 4;
                    break;
                case 'a':
                case 'A':
                    step = 7;
                    break;
                default:
                    // m, l and t each read one x,y pair.
                    step = 2;
                    break;
            }
            // Repeated groups run in turn, and each relative group is offset from the point the
            // previous group reached. For example, "l10 0 0 10" from (0,0) draws lines to (10,0)
            // and then (10,10).
            for (int k = 0; k + step <= p.length; k += step) {
                boolean relative = Character.isLowerCase(cmd);
                float ox = relative ? c[0] : 0;
                float oy = relative ? c[1] : 0;
                switch (Character.toLowerCase(cmd)) {
                    case 'm':
                        c[0] = ox + p[k];
                        c[1] = oy + p[k + 1];
                        // Pairs after the first in a moveto are drawn as lines. Only the first
                        // pair sets the subpath start that 'z' returns to.
                        if (k > 0) {
                            path.lineTo(c[0], c[1]);
                        } else {
                            path.moveTo(c[0], c[1]);
                            c[4] = c[0];
                            c[5] = c[1];
                        }
                        break;
                    case 'l':
                    case 't':
                    case 'a':
                        // The end point is the last two numbers of the group. For an arc with 7
                        // numbers this is p[k+5] and p[k+6], so "a5 5 0 0 1 10 0" ends at (10,0).
                        // Radii, flags and the 't' control point are dropped.
                        c[0] = ox + p[k + step - 2];
                        c[1] = oy + p[k + step - 1];
                        path.lineTo(c[0], c[1]);
                        break;
                    case 'h':
                        c[0] = ox + p[k];
                        path.lineTo(c[0], c[1]);
                        break;
                    case 'v':
                        c[1] = oy + p[k];
                        path.lineTo(c[0], c[1]);
                        break;
                    case 'c':
                        // For a relative curve, all three points are offset from the pen position
                        // at the start of the group.
                        path.cubicTo(ox + p[k], oy + p[k + 1], ox + p[k + 2], oy + p[k + 3], ox + p[k + 4], oy + p[k + 5]);
                        c[2] = ox + p[k + 2];
                        c[3] = oy + p[k + 3];
                        c[0] = ox + p[k + 4];
                        c[1] = oy + p[k + 5];
                        break;
                    case 's': {
                        // After a c or s command the first control point mirrors the last one
                        // around the pen. For example, pen (10,10) with last control (5,5) gives
                        // (15,15). After any other command it is the pen position itself.
                        boolean smooth = "cCsS".indexOf(previous) >= 0;
                        float x1 = smooth ? 2 * c[0] - c[2] : c[0];
                        float y1 = smooth ? 2 * c[1] - c[3] : c[1];
                        path.cubicTo(x1, y1, ox + p[k], oy + p[k + 1], ox + p[k + 2], oy + p[k + 3]);
                        c[2] = ox + p[k];
                        c[3] = oy + p[k + 1];
                        c[0] = ox + p[k + 2];
                        c[1] = oy + p[k + 3];
                        break;
                    }
                    case 'q':
                        path.quadTo(ox + p[k], oy + p[k + 1], ox + p[k + 2], oy + p[k + 3]);
                        c[2] = ox + p[k];
                        c[3] = oy + p[k + 1];
                        c[0] = ox + p[k + 2];
                        c[1] = oy + p[k + 3];
                        break;
                    default:
                        break;
                }
                // Setting previous to this command lets a repeated 's' group mirror the control
                // point of the group before it.
                previous = cmd;
            }
        }
    }

    /** The nodes of SVG path data ("M0 0L960 0L960 960Z"). */
    public static PathDataNode[] parsePath(String pathData) {
        List<PathDataNode> nodes = new ArrayList<PathDataNode>();
        if (pathData == null) {
            return new PathDataNode[0];
        }
        String data = pathData.trim();
        int start = 0;
        // A command letter, or the end of the string, closes the chunk that began at the previous
        // letter. So "M0 0L960 0Z" splits into "M0 0", "L960 0" and "Z".
        for (int end = 1; end <= data.length(); end++) {
            if (end == data.length() || isCommand(data.charAt(end))) {
                String chunk = data.substring(start, end).trim();
                // Text before the first command letter is dropped. A 'Z' chunk gets an empty
                // number array.
                if (!chunk.isEmpty() && isCommand(chunk.charAt(0))) {
                    nodes.add(new PathDataNode(chunk.charAt(0), parseNumbers(chunk.substring(1))));
                }
                start = end;
            }
        }
        return nodes.toArray(new PathDataNode[0]);
    }

    private static boolean isCommand(char c) {
        // 'e' is not a command letter, so an exponent stays inside its number.
        return "MmLlHhVvCcSsQqTtAaZz".indexOf(c) >= 0;
    }

    private static float[] parseNumbers(String s) {
        List<Float> numbers = new ArrayList<Float>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // A minus sign starts a new number unless it opens the number or follows 'e'. So
            // "10-5" yields 10 and -5, while "1e-5" stays one number.
            boolean sign = ch == '-' && current.length() > 0 && current.charAt(current.length() - 1) != 'e';
            if (Character.isWhitespace(ch) || ch == ',' || sign) {
                if (current.length() > 0) {
                    // Text that Float.parseFloat cannot read throws NumberFormatException, which
                    // leaves parsePath without a result.
                    numbers.add(Float.parseFloat(current.toString()));
                    current.setLength(0);
                }
                if (sign) {
                    current.append(ch);
                }
            } else {
                current.append(ch);
            }
        }
        if (current.length() > 0) {
            numbers.add(Float.parseFloat(current.toString()));
        }
        float[] result = new float[numbers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = numbers.get(i);
        }
        return result;
    }
}
