/*
 * Declares no methods and extends no other interface.
 */
package com.telvolia.ylmc.ui.view;

public interface MarkerView {
}
