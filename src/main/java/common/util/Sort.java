/*
 * Sorts the given list in place by its elements' natural order, keeping equal elements in their
 * existing order.
 */
package common.util;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list of Comparable elements by their compareTo; the sort is stable.
 */
public class Sort {

    public static void sort(List list) {
        // Elements that are not mutually comparable throw ClassCastException.
        Collections.sort(list);
    }
}
