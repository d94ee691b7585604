// Stand-in for the engine's constants interface: the project implements it and reads nothing from it.
package wildtangent.webdriver;

public interface WTConstants {
}
