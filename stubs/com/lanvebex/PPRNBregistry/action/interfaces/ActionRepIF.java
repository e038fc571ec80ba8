// Stand-in for the unavailable neighbouring module PPRNBregistry: an action offered on objects.
package com.lanvebex.PPRNBregistry.action.interfaces;

public interface ActionRepIF
{
  String getAlias();
  boolean isEnabled();
}
