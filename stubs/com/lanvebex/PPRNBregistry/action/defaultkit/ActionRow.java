// Stand-in for the unavailable neighbouring module PPRNBregistry: one row of an action set.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionRepIF;

public class ActionRow
{
  private final ActionRepIF _rep;

  public ActionRow( ActionRepIF iRep ) { _rep = iRep; }

  public ActionRepIF getRep() { return _rep; }
}
