/*
 * Declares a class with no members or behaviour.
 */
package com.quadalin.iplus.event;

public class PushConstants {
}
