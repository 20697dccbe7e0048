/*
 * Purchases the catalog's current item through the shop's store, using ItemCatalog.buyQuantity as
 * the count.
 */
package app.game2;

final class BuyConsumableAction implements Task{private ShopPanel shop;
BuyConsumableAction(ShopPanel _shop){shop=_shop;}
public final void run(){shop.store.purchase((byte)0,ItemCatalog.current().itemId,(byte)ItemCatalog.buyQuantity);}
        
}
