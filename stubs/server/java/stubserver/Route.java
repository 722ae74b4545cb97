/* Part of the backend stand-in (stubs/server), written for this project: one handler of a path. */
package stubserver;

public interface Route {
    Object handle(Req req) throws Exception;
}
