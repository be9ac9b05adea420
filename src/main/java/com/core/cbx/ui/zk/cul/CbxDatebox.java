/*
 * A ZK datebox subclass with no added behaviour, used for date fields.
 */
package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Datebox;

public class CbxDatebox extends Datebox {
}
