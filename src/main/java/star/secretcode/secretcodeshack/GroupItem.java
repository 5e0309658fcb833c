/*
 * One list group: a title and its child rows, starting empty.
 */
package star.secretcode.secretcodeshack;

import java.util.ArrayList;
import java.util.List;

class GroupItem {
    String title;
    List<ChildItem> children = new ArrayList<ChildItem>();
}
