/*
 * Declares one void callback that receives an edge and a path context.
 */
package app.config;

public interface PathUpdater
{
	void update(
		final EdgeElement edge,
		final PathContext context);
}
