package app.core;

/**
 * A node of a JSON tree: an object (JsonObjectNode) or the null value (NoValue).
 */
public abstract class JsonNode {
}
