/*
 * ZK grid subclass with no added members, used as the grid type that renderers look up.
 */
package com.core.cbx.ui.zk.cul.grid;

import org.zkoss.zul.Grid;

public class BaseGrid extends Grid {
}
