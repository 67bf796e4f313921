package com.evnodex.changdi.bean;

/**
 * Reply of the test call; nothing reads it, so it declares no members.
 */
public class TestBean {
}
