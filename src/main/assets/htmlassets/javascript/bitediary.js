// Diary list (Tagebuch_tableView). The app calls initialize(bites, count, translations).
var listScope = null, listArgs = null;

function initialize(bites, count, translations) {
  listArgs = arguments;
  if (listScope) listScope.$apply(function () { listScope.init.apply(null, listArgs); });
}

angular.module('biteDiary', []).controller('ListCtrl', ['$scope', function ($scope) {
  $scope.bites = [];
  $scope.tr = {};
  $scope.go = function (url) { window.location.href = url; };

  $scope.init = function (bites, count, translations) {
    $scope.bites = bites || [];
    $scope.tr = translations || {};
    $scope.ready = true;
  };

  listScope = $scope;
  if (listArgs) $scope.init.apply(null, listArgs);
}]);
