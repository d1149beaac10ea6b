package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    /** Whether the hidden-string stop, or the failure that caused it, was thrown from within the given class. */
    static boolean stoppedIn(Throwable stop, Class<?> owner) {
        // Walks the causes as well, since the stop may arrive wrapped in another exception.
        for (Throwable cause = stop; cause != null; cause = cause.getCause()) {
            for (StackTraceElement frame : cause.getStackTrace()) {
                // startsWith rather than equals, so nested and anonymous classes of owner, named
                // owner$..., count too.
                if (frame.getClassName().startsWith(owner.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    // The source list makes the four ad networks' providers, leaving out what is no provider; the
    // first provider's name is a hidden string (AdMobSourceConfig.java:284), where loading its connector stops.
    @Test
    public void sourceListMakesTheProvidersAndStopsAtTheFirstName() {
        List<String> sources = new ArrayList<>(SourceUtils.getSources());
        // String exists but is no provider, and the second name has no class. Neither adds a
        // config.
        sources.add(String.class.getName());
        sources.add("no.such.Provider");
        List<AdSourceConfig> configs = SourceUtils.parse(String.join(",", sources));
        // Only the source list's entries make configs, and they keep its order: the first and the
        // fourth are checked.
        assertEquals(4, configs.size());
        assertTrue(configs.get(0) instanceof AdMobSourceConfig);
        assertTrue(configs.get(3) instanceof AdColonySourceConfig);
        try {
            configs.get(0).getName();
            fail("the provider's name is hidden");
        } catch (Exception stop) {
            assertTrue(stoppedIn(stop, AdMobSourceConfig.class));
        }
    }

    // A connector script becomes an ad instance's config; each of its functions is built by the
    // script parser, whose constructor reads a hidden string (ScriptFunction.java:60).
    @Test
    public void connectorFunctionsStopAtTheParsersHiddenString() {
        try {
            new AdConfig("{\"name\":\"network\",\"functions\":{\"onAdShown\":{}}}", VariableScope.getInstance());
            fail("the parser's keys are hidden");
        } catch (Exception stop) {
            assertTrue(stoppedIn(stop, ScriptFunction.class));
        }
    }
}
