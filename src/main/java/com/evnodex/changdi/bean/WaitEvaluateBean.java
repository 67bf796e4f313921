package com.evnodex.changdi.bean;

/**
 * Paid orders that still wait for a comment, in OrderBean's shape. data may be null.
 */
public class WaitEvaluateBean extends OrderBean {
}
