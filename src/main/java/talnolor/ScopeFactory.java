/*
 * Makes a ViewModelFactory from the handle, the bundle and two maps taken from the stored pair.
 */
package talnolor;

import android.os.Bundle;

import java.util.Map;

/**
 * 工厂.
 */
public final class ScopeFactory implements ViewModelFactory.Creator  {

  /**
   * 成对的对象.
   */
  public final ResultPair pair;

  public ScopeFactory(ResultPair resultPair) {
    this.pair = resultPair;
  }

  @Override
  public ViewModelFactory create(StateHandle handle, Bundle bundle) {
    Map assistedParams = pair.first.value;
    // The second map is fetched through get() on every create call rather than cached.
    Map paramOptionals = (Map) pair.second.get();
    return new ViewModelFactory(handle, bundle, assistedParams, paramOptionals);
  }
}
