/*
 * Plain holder for the text shown by one child row of the expandable list.
 */
package star.secretcode.secretcodeshack;

class ChildItem {

    String text;
}
