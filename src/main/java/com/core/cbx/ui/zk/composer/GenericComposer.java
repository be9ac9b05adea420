/*
 * Project base composer that adds nothing to ZK's forward composer; subclasses inherit its wiring.
 */
package com.core.cbx.ui.zk.composer;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public class GenericComposer extends GenericForwardComposer<Component> {
}
