// Stand-in for the rating-dialog library, which is not served here: the button the user picked.
package lib.rating.dialog;

public enum RatingAction {
    NO_THANKS, ASK_LATER, RATE_NOW
}
