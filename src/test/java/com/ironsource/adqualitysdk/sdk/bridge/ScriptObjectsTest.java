package com.ironsource.adqualitysdk.sdk.bridge;

import static com.ironsource.adqualitysdk.sdk.bridge.ScriptLanguageTest.assertStoppedInDecoder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ironsource.adqualitysdk.sdk.i.du;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptObjectsTest {

    /** A string of seven letters whose hashCode is the given one (not the hidden command name). */
    static String withHash(int hash) {
        // base is the hash of "AAAAAAA": 65 × (1 + 31 + … + 31^6) = 65 × 917087137 = 59610663905,
        // later wrapped to 32 bits.
        long base = 0;
        for (int i = 0; i < 7; i++) {
            base = base * 31 + 'A';
        }
        // The difference is taken mod 2^32, as String.hashCode wraps in int arithmetic. Because
        // 31^7 > 2^32, any value fits in seven base-31 digits.
        long rest = ((long) hash - base) & 0xFFFFFFFFL;
        char[] chars = new char[7];
        // The last char is weighted 31^0 in hashCode, so digits are filled from the end. Each char
        // stays between 'A' and 'A' + 30.
        for (int i = 6; i >= 0; i--) {
            chars[i] = (char) ('A' + rest % 31);
            rest /= 31;
        }
        return new String(chars);
    }

    /**
     * Each script object answers a command it doesn't know with null; a name that reaches one of its
     * commands stops at the hidden string it is compared with: EventReport's and SessionData's
     * decoders throw, du's decoder yields "" for its stripped payload, so no command of du matches.
     */
    @Test
    public void scriptObjectsAnswerCommandsUpToTheirHiddenNames() throws Exception {
        Invoker[] objects = {new EventReport(), new SessionData(), new du()};
        // One hash per object, in the same order. The strings built from them only share the hash,
        // so each call gets past the hash test and reaches the string comparison.
        int[] commandHashes = {2108820561, -2118395364, -2010356102};
        VariableScope scope = new VariableScope(null, null);
        for (int i = 0; i < objects.length; i++) {
            // An unknown command returns null and throws nothing.
            assertNull(objects[i].invoke("unknown", Collections.<Object>emptyList(), scope));
            String command = withHash(commandHashes[i]);
            assertEquals(commandHashes[i], command.hashCode());
            try {
                // Either the object's own decoder throws, or, for du only, the call returns null
                // because no command matches.
                assertNull(objects[i].invoke(command, Collections.<Object>singletonList("v"), scope));
                assertTrue(objects[i] instanceof du);
            } catch (Exception expected) {
                assertStoppedInDecoder(expected, objects[i].getClass());
            }
        }
    }

    /** du's values set through its public setters come back in its JSON; an unset amount is left out. */
    @Test
    public void duWritesItsValuesToJson() throws Exception {
        du value = new du();
        value.setToken("token-1");
        value.setIdentifier("id-1");
        // Before setAmount the key is absent altogether, not present as zero or null.
        assertFalse(value.toJson().getJSONObject("data").has("amount"));
        value.setAmount(2.5);
        value.setFlagged(true);
        JSONObject json = value.toJson().getJSONObject("data");
        assertEquals("token-1", json.getString("token"));
        assertEquals("id-1", json.getString("identifier"));
        assertEquals(2.5, json.getDouble("amount"), 0);
        assertTrue(json.getBoolean("flagged"));
    }

    /** A bridge is known by its name until a script gives it another; its handlers stop at their hidden names. */
    @Test
    public void scriptBridgeNameAndHandlers() {
        NamedScriptBridge bridge = new NamedScriptBridge("network");
        assertEquals("network", bridge.resolveName());
        assertFalse(bridge.hasOverrideName());
        // Once an override is set, resolveName returns it instead of the constructor's name.
        bridge.setOverrideName("renamed");
        assertEquals("renamed", bridge.resolveName());
        assertTrue(bridge.hasOverrideName());
        try {
            bridge.registerHandlers();
            fail();
        } catch (Exception expected) {
            // The frame is looked for in ScriptBridge, not NamedScriptBridge, since the check
            // compares exact class names.
            assertStoppedInDecoder(expected, ScriptBridge.class);
        }
    }
}
