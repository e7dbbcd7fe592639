package com.beltara.mdp.model;

/**
 * A signed-for goods line of a shipment operation; the app sends none.
 */
public class Goods {
}
