package com.evnodex.changdi.bean;

/**
 * Reply to a start charging request, in FindPileBean's shape. Status 0 means started; otherwise
 * msg carries the reason ("unavailable", "unpayed", "charging", "fail") or, with status 2, a text
 * to show.
 */
public class StartChargeBean extends FindPileBean {
}
