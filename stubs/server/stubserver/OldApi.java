/*
 * Stand-in for the app's backend (issue 13): the older version's calls (ReaderHelper), served
 * under /old/ by the same StubServer, in the formats that its parsers read.
 */
package stubserver;

class OldApi {

    static Object answer(StubServer server, StubServer.Req r) {
        throw new StubServer.Fail(404, "no such call: " + r.path);
    }
}
